package com.garlafen.dtdc.riderapp.utils.camera

import android.graphics.RectF

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.image.TensorImage

/**
 * The output arrays are allocated once and overwritten by every predict call, so one instance
 * should not run predict from two threads at once.
 */
class ObjectDetectionHelper(
    private val interpreter: Interpreter?,
    private val labels: List<String>
) {
    // Defines that we can detect up to [OBJECT_COUNT] objects
    private val locations = Array(1) { Array(OBJECT_COUNT) { FloatArray(4) } }
    private val labelIndices = arrayOf(FloatArray(OBJECT_COUNT))
    private val scores = arrayOf(FloatArray(OBJECT_COUNT))

    // Maps each output index of the model to the buffer that receives it
    private val outputBuffer = mapOf(
        0 to locations,
        1 to labelIndices,
        2 to scores,
        3 to FloatArray(1)
    )

    // Converts the model output to a list of Predictions
    private fun getPredictions() = (0 until OBJECT_COUNT).map {
        // Boxes arrive as top, left, bottom, right and are reordered into RectF's left, top,
        // right, bottom. The class id is a float shifted by one, so 0.0 reads labels[1].
        ObjectPrediction(
            location = locations[0][it].let { (top, left, bottom, right) ->
                RectF(left, top, right, bottom)
            },
            label = labels[labelIndices[0][it].toInt() + 1],
            score = scores[0][it]
        )
    }

    /**
     * @property location is a RectF that has the left, top, right, and bottom
     * coordinates of the prediction
     * @property label is a string -- the object type from the labels list
     * @property score is the confidence level of the label
     */
    data class ObjectPrediction(
        val location: RectF,
        val label: String,
        val score: Float
    )

    companion object {
        // Defines the number of possible objects that the model can predict
        const val OBJECT_COUNT = 25
    }

    /**
     * Always returns OBJECT_COUNT predictions, not filtered by score. With a null interpreter the
     * buffers keep their previous contents, which are all zero before the first run.
     */
    fun predict(image: TensorImage): List<ObjectPrediction> {
        // Runs the detection algorithm
        interpreter?.runForMultipleInputsOutputs(
            // Uses the image as input. Model takes only one input.
            arrayOf(image.buffer),
            // Maps each index to the outputs needed by the model
            outputBuffer
        )
        // Returns the predictions
        return getPredictions()
    }
}
