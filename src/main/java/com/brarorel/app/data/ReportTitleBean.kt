package com.brarorel.app.data

import java.io.Serializable

/**
 * The report reasons to pick from (data of getReportTitle).
 */
class ReportTitleBean(
    var list: List<String>? = null,
) : Serializable
