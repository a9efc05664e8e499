/*
 * Handler that starts a ListLoadTask and then syncs the checkAll box, the count label and
 * totalCount from shared Pestanyacero state. The count is read from elements right after execute
 * returns, without waiting for the task.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

// refresh item count
class RefreshCountHandler extends Handler
{

    public void handleMessage(Message message)
    {
        try
        {
            (new ListLoadTask()).execute(new String[0]);
            // With no active filter, filterClause is cleared, so a later fullClause built from it
            // is the device condition alone.
            if(!Pestanyacero.filterActive)
                Pestanyacero.filterClause = null;
            if(Pestanyacero.checkAll != null)
                if(Pestanyacero.allChecked)
                    Pestanyacero.checkAll.setChecked(true);
                else
                    Pestanyacero.checkAll.setChecked(false);
            Pestanyacero.countText.setText(String.valueOf(Pestanyacero.elements.size()));
            Pestanyacero.totalCount = Pestanyacero.elements.size();
        }
        catch(Exception exception)
        {
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
