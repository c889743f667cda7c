package com.evdevan.xunoversea.mibrofit.model;

/**
 * An entry of the about page's menu as the server returns it; the page only counts the entries.
 */
public class AboutItemModel {
}
