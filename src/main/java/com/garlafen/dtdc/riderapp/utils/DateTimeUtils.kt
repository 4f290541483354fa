/*
 * Converts between epoch milliseconds, date strings and Calendar values with SimpleDateFormat,
 * using the device's default locale and time zone. Several helpers catch failures and return an
 * empty string or their input, while convertToEpoch lets ParseException reach the caller.
 */
package com.garlafen.dtdc.riderapp.utils

import android.annotation.SuppressLint
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Long.convertToDateString(format: String): String {
    val simpleDateFormat = SimpleDateFormat(format)
    return simpleDateFormat.format(Date(this))
}

@Throws(ParseException::class)
fun convertToEpoch(format: String, dateString: String): Long {
    val simpleDateFormat = SimpleDateFormat(format)
    val date = simpleDateFormat.parse(dateString)
    return date.time
}

/**
 * Formatting now as day/month/year and parsing it back drops the time of day, so the result is the
 * epoch milliseconds of today's local midnight.
 */
fun getDateOnly(): Long {
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
    return simpleDateFormat.parse(simpleDateFormat.format(Date())).time
}

fun Calendar.getIncrementedDate(
        incrementByDay: Int = 0,
        incrementByMonth: Int = 0,
        incrementByYear: Int = 0,
        maxHourLimit: Int = 23,
        maxMinuteLimit: Int = 59
): Calendar {
    // All fields start from today's date, and the time is pinned to maxHourLimit:maxMinuteLimit.
    val calendar = Calendar.getInstance()
    val currentYear = calendar.get(Calendar.YEAR)
    val currentMonth = calendar.get(Calendar.MONTH)
    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

    // Calendar is lenient by default and resolves fields only when read, so overflow rolls
    // forward: day 31 plus one day gives the first of the next month, and month index 11 plus one
    // gives January of the next year.
    val toBeCalendarInstance = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, currentDay + incrementByDay)
        set(Calendar.MONTH, currentMonth + incrementByMonth)
        set(Calendar.YEAR, currentYear + incrementByYear)
        set(Calendar.HOUR_OF_DAY, maxHourLimit)
        set(Calendar.MINUTE, maxMinuteLimit)

    }
    return toBeCalendarInstance
}

@SuppressLint("SimpleDateFormat")
fun String?.convertDateFormat(
        originalFormat: String = "yyyy-MM-dd",
        targetFormat: String = "dd MMM yyyy"
): String {
    // A null receiver becomes the empty string, which fails to parse, so the result is then the
    // empty string.
    val dateString = this ?: ""
    val sdf = SimpleDateFormat(originalFormat)
    val output = SimpleDateFormat(targetFormat)
    var d: Date? = null
    try {
        d = sdf.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
        return dateString
    }
    return output.format(d)
}

@SuppressLint("SimpleDateFormat")
fun String.convertTimeStampToTimeString(): String {
    // toLong throws NumberFormatException on non-numeric text, which yields an empty string.
    return try {
        SimpleDateFormat("HH:mm").format(Date(toLong()))
    } catch (e: Exception) {
        return ""
    }
}

@SuppressLint("SimpleDateFormat")
fun Long?.convertTimeStampToTimeString(): String {
    if (this == null)
        return ""
    return try {
        SimpleDateFormat("HH:mm").format(Date(this))
    } catch (e: Exception) {
        return ""
    }
}

@SuppressLint("SimpleDateFormat")
fun convertToDateTimeString(): String {
    return try {
        SimpleDateFormat("dd-MMM-yyyy, hh:mm:ss a").format(Date())
    } catch (e: Exception) {
        return ""
    }
}


// The receiver is a timestamp in seconds
@SuppressLint("SimpleDateFormat")
fun Long.convertTimeStampToETATimeString(): String {
    val stamp = BigDecimal(this)
    var date = stamp.setScale(0, BigDecimal.ROUND_HALF_UP).toLong()
    var simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getDefault()
    // Seconds are multiplied by 1000 to give the milliseconds Date expects, then shown as 12-hour
    // time with AM/PM.
    return simpleDateFormat.format(Date(date * 1000))
}
