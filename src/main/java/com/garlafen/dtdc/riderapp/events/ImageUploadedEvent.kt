/*
 * Holds a required responseCode integer and a mutable ImageFileURLModel.
 */
package com.garlafen.dtdc.riderapp.events

import com.garlafen.dtdc.riderapp.models.ImageFileURLModel

class ImageUploadedEvent(val responseCode: Int, var urlModel: ImageFileURLModel)
