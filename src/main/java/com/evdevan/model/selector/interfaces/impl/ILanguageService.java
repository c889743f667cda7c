/*
 * Contract for asking whether the environment is a Chinese-language one.
 */
package com.evdevan.model.selector.interfaces.impl;

public interface ILanguageService {

    boolean isChineseEnvironment();

}
