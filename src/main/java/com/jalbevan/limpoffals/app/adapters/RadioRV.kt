/*
 * Holds one radio row: icon resource, label, and the countAxis reported on click.
 */
package com.jalbevan.limpoffals.app.adapters

data class RadioRV(val icon :Int,val title:String,val countAxis:Int)
