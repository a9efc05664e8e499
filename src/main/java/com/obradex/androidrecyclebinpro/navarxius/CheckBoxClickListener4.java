/*
 * Saves a row checkbox's new state to the trash database, then rebuilds the adapter's items from a
 * fresh query using Pestanyatres' current filter and order, so the stored flag and the in-memory
 * checked value agree.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;
import android.widget.CheckBox;

import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.util.List;

class CheckBoxClickListener4 implements View.OnClickListener {
     private FileListAdapter3 adapter;
   
     CheckBoxClickListener4(FileListAdapter3 ctx)
     {
       this.adapter = ctx;
     
     }
   
     public void onClick(View view)
     {
       CheckBox checkBox = (CheckBox)view;
       Long id = (Long)checkBox.getTag();
    
       // The repository is a shared static, built from this adapter's context, slot and storage
       // path only on the first click; an existing one is reused as it is, without being reopened.
       if(Pestanyatres.database == null){
 		  Pestanyatres.database = new TrashRepository(this.adapter.context, this.adapter.slot, this.adapter.storagePath);
 		  
 		  if(Pestanyatres.database.db!=null){
 			  if(!Pestanyatres.database.db.isOpen())
 				  Pestanyatres.database.open();
 			  }
 		  else{
 			  Pestanyatres.database.open();
 		  }
       }
       
       // isChecked already reflects the state after this click.
       if (checkBox.isChecked())
       {
    	   Pestanyatres.database.setSelected(id.longValue(), 1);
    	   view.setSelected(true);
        
       }
       else
       {
    	   Pestanyatres.database.setSelected(id.longValue(), 0);
		   view.setSelected(false);
       
       }
       
       // Reloads the current query and order so items mirror the stored selection. The list is not redrawn here.
       List listado = Pestanyatres.database.queryEntries(Pestanyatres.filtredarrayslistcomplet,Pestanyatres.ordre);
       
      
       this.adapter.loadItems(listado);
       
     }
}
