/*
 * Holds only the OutputModelTable name, which only this object can reassign.
 */
package com.pelnorix.v2.sdk.model.database.tables

object OutputModelTable {
	var TABLE = "OutputModelTable"
		private set
}
