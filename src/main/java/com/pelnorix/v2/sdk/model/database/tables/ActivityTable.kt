/*
 * Holds only the ActivityTable name, which only this object can reassign.
 */
package com.pelnorix.v2.sdk.model.database.tables

object ActivityTable {
	var TABLE = "ActivityTable"
		private set
}
