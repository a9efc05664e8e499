/*
 * Reloads the tabs by starting a LoadTabsTask. It then matches the select-all box to allChecked
 * and shows the size of itemList as the entry count.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler
{
		@Override
		public void handleMessage(final Message msg)
		{
				try
				{
						new LoadTabsTask().execute(new String[0]);

						// Without an active filter, the extra filter is dropped so that later
						// queries use the base query alone.
						if(!Pestanyatres.filterActive) Pestanyatres.extraFilter = null;

						if(Pestanyatres.selectAllBox != null)
								if(Pestanyatres.allChecked) Pestanyatres.selectAllBox.setChecked(true);
								else Pestanyatres.selectAllBox.setChecked(false);

						Pestanyatres.elementstextview.setText(String.valueOf(Pestanyatres.itemList.size()));
						Pestanyatres.itemCount = Pestanyatres.itemList.size();
				}
				catch(final Exception e)
				{
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
