/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.garlafen.dtdc.riderapp.models

class MyCondition
