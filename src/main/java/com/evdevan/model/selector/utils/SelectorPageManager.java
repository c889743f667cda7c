/*
 * Holds a single public path constant, "/selector/language".
 */
package com.evdevan.model.selector.utils;

public class SelectorPageManager {


    public static final String PATH_SELECTOR_LANGUAGE = "/selector/language";


}
