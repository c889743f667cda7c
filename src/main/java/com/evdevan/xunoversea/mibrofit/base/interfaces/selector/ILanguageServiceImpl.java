/*
 * Implements the selector module's ILanguageService by delegating the Chinese-environment check to
 * the LanguageUtils singleton.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.selector;

import com.evdevan.model.selector.interfaces.impl.ILanguageService;
import com.evdevan.module.common.language.LanguageUtils;

public class ILanguageServiceImpl implements ILanguageService {

    @Override
    public boolean isChineseEnvironment() {
       return LanguageUtils.INSTANCE.isChineseEnvironment();
    }
}
