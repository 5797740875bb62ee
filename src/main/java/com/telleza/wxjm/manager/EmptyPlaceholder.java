/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telleza.wxjm.manager;

class EmptyPlaceholder {
}
