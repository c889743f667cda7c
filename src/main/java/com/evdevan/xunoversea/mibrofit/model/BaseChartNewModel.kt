package com.evdevan.xunoversea.mibrofit.model

/** The newer charts' point is the chart library's BaseChartModel. */
typealias BaseChartNewModel = com.evdevan.chart.model.BaseChartModel
