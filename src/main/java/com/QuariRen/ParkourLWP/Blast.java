/*
 * An empty public class with no fields or methods.
 */
package com.QuariRen.ParkourLWP;

public class Blast {
}
