/*
 * A field-free root whose fixed serialVersionUID keeps beans readable across builds.
 */
package com.belberel.b2b.lcz.base;

import java.io.Serializable;

/**
 * Common parent of the server beans; Serializable so beans can travel in Intent extras and
 * Bundles.
 */
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
