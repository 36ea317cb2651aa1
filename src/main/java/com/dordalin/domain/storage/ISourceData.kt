/*
 * Declares a single read-write Boolean setting named sourceDatabase.
 */
package com.dordalin.domain.storage

interface ISourceData {
    var sourceDatabase: Boolean
}
