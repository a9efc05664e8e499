/*
 * A class with no fields whose constructor only calls super.
 */
package com.obradex.androidrecyclebinpro.papelera;

public class EmptyHolder {
    public EmptyHolder()
    {
        super();

    }


}
