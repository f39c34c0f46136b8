/*
 * Has four constants; their declaration order fixes ordinal() from INIT 0 to ERROR 3.
 */
package com.belberel.b2b.lcz.model;

public enum Status {
    INIT, UPLOADING, SUCCESS, ERROR
}
