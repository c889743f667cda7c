package com.evdevan.module.account.model

/**
 * 用户model
 */
data class LoginUserModel(
    var userId: String?,
    var nickName: String?,
    var photoUrl: String?,
    var email: String?,
)
