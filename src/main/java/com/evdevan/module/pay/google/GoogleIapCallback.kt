package com.evdevan.module.pay.google
