/*
 * Holds only the LocationTable name, which only this object can reassign.
 */
package com.pelnorix.v2.sdk.model.database.tables

object LocationTable {
	var TABLE = "LocationTable"
		private set
}
