/*
 * Handler that moves the item detail view one entry back in Pestanyacero.adapter and fills the
 * shared text and image widgets from that TrashEntry. All state sits in Pestanyacero static
 * fields: selectedPosition picks the entry, setCount is given totalCount minus one, and each view
 * is then set from the new position. Every field is reread through adapter.getItem, so the adapter
 * must still hold an entry at the new index.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

// rebuild preview and detail info as selected item index changes
class PreviewUpdateHandler extends Handler
{
    final Pestanyacero activity;

    PreviewUpdateHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Steps the preview back one item and refreshes every detail field. At position 0 it closes
     * the detail dialog instead. hideRestoringHandler is signalled in both cases.
     */
    public void handleMessage(Message message)
    {
        try
        {
            if(Pestanyacero.selectedPosition > 0)
            {
                Pestanyacero.selectedPosition--;
                // i is the 1-based number shown to the user: stepping from index 3 to 2 gives i =
                // 3, so the label reads elementnum, 3, de and the count.
                int i = Pestanyacero.selectedPosition + 1;
                // Called before the label is built, so the label reads totalCount as setCount
                // leaves it.
                Pestanyacero.setCount(Pestanyacero.totalCount - 1);
                Pestanyacero.positionText.setText((new StringBuilder()).append(activity.getString(R.string.elementnum)).append(" ").append(i).append(" ").append(activity.getString(R.string.de)).append(" ").append(Pestanyacero.totalCount).toString());
                Pestanyacero.nameText.setText(((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName());
                // When a real root is known and this device's stored preference is "/data/media",
                // renamedFolder in the stored path is swapped for realRootPath; a missing key
                // yields "ERROR", which never matches, and replaceAll treats renamedFolder as a
                // regular expression.
                if(activity.realRootPath != null && Pestanyacero.prefs.getString(String.valueOf(Pestanyacero.deviceId), "ERROR").equalsIgnoreCase("/data/media"))
                    Pestanyacero.pathText.setText(((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath().replaceAll(activity.renamedFolder, activity.realRootPath));
                else
                    Pestanyacero.pathText.setText(((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath());
                // Sizes use binary units: 1048576 bytes or more show as MB, 1536 shows as
                // sizeFormat of 1.5 plus " KB", and 500 stays "500 bytes" as far as sizeFormat
                // formats it.
                double d = ((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getSize();
                if(d >= 1048576D)
                    Pestanyacero.sizeText.setText((new StringBuilder()).append(Pestanyacero.sizeFormat.format(d / 1048576D)).append(" MB").toString());
                else
                if(d >= 1024D && d < 1048576D)
                    Pestanyacero.sizeText.setText((new StringBuilder()).append(Pestanyacero.sizeFormat.format(d / 1024D)).append(" KB").toString());
                else
                    Pestanyacero.sizeText.setText((new StringBuilder()).append(Pestanyacero.sizeFormat.format(d)).append(" bytes").toString());
                // Double quotes are stripped from the stored deletion date before it is shown.
                Pestanyacero.dateText.setText(((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getDeletedDate().replaceAll("\"", ""));
                android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                // inSampleSize 2 decodes at half the width and height, a quarter of the pixels,
                // which keeps the preview bitmap small.
                options.inSampleSize = Math.round((float)2F);
                options.inJustDecodeBounds = false;
                String s = ((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getType();
                Pestanyacero.previewBitmap = null;
                // The preview name is hiddenTrashPath + "frb-" + getName().
                // decodeFile gives null for a missing or unreadable file, and then the icon chosen
                // from the extension is shown.
                Pestanyacero.previewBitmap = BitmapFactory.decodeFile((new StringBuilder()).append(activity.hiddenTrashPath).append("frb").append("-").append(((TrashEntry)Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName()).toString(), options);
                if(Pestanyacero.previewBitmap != null)
                    Pestanyacero.previewImage.setImageBitmap(Pestanyacero.previewBitmap);
                else
                    Pestanyacero.setExtensionIcon(s);
            } else
            {
                // In this branch selectedPosition stays 0 and setCount is not called.
                Pestanyacero.detailDialog.cancel();
            }
            activity.hideRestoringHandler.sendMessage(activity.hideRestoringHandler.obtainMessage());
        }
        catch(Exception exception)
        {
            // A failure part-way, such as a position the adapter no longer holds, leaves the
            // earlier fields updated and hideRestoringHandler unsignalled; dismissDialogs closes
            // the dialogs instead.
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
