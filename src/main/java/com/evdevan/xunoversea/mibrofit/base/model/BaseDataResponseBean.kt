package com.evdevan.xunoversea.mibrofit.base.model

/** The back end's common response; the same class model_network's calls return. */
typealias BaseDataResponseBean<T> = com.evdevan.model_network.model.BaseDataResponseBean<T>
