/*
 * Captures the generic type ArrayList<SocialMediaBean> so Gson can deserialize lists of that
 * element type.
 */
package com.evdevan.module.mesecond.ui.mine

import com.google.gson.reflect.TypeToken
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean
import java.util.ArrayList

class SocialMediaBeanListTypeToken : TypeToken<ArrayList<SocialMediaBean>>()
