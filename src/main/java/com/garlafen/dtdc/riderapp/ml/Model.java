/*
 * Wraps a TensorFlow Lite detection model loaded from model.tflite. process(TensorImage) resizes
 * the picture to 320x320, converts it to UINT8, runs the model and returns an Outputs object whose
 * four float buffers the run has filled. Outputs turns those buffers into DetectionResult entries:
 * it maps ratio boxes back to the caller's image size, looks up category values in the label list
 * taken from the model's metadata, and pairs them with scores. The source image size is stored on
 * Model, not on Outputs, so boxes must be read before the next process call replaces it. close
 * releases the underlying model.
 */
package com.garlafen.dtdc.riderapp.ml;

import android.content.Context;
import android.graphics.RectF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.BoundingBoxUtil;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.label.LabelUtil;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Object detection model wrapper: pre-processes input images, runs the model and
 * maps its outputs to detection results.
 */
public final class Model {

    /**
     * Support-library model behind every run and the final close; its bundled metadata also
     * supplies the label file.
     */
    private final org.tensorflow.lite.support.model.Model model;
    /**
     * Size of the last TensorImage passed to process. Outputs reads it when boxes are converted,
     * not when it is created. The TensorBuffer overload never sets it, so that path reuses the
     * previous size, or 0 if there was none.
     */
    private int imageHeight;
    private int imageWidth;
    private final ImageProcessor imageProcessor;
    private final TensorProcessor locationPostProcessor;
    private final TensorProcessor categoryPostProcessor;
    private final TensorProcessor scorePostProcessor;
    private final TensorProcessor numberOfDetectionsPostProcessor;
    private final List<String> labelmap;

    private Model(Context context, org.tensorflow.lite.support.model.Model.Options options)
            throws IOException {
        model = org.tensorflow.lite.support.model.Model.createModel(context, "model.tflite", options);

        MetadataExtractor metadataExtractor = new MetadataExtractor(model.getData());

        // Resizes to the 320x320 input, then normalizes and quantizes, and these two steps cancel
        // out. Pixel 255 becomes (255-127)/128 = 1.0, then 1.0/0.0078125 + 127 = 255. Pixel 0
        // becomes -0.9921875, then 0. So raw pixel values reach the UINT8 cast unchanged.
        imageProcessor =
                new ImageProcessor.Builder()
                        .add(new ResizeOp(320, 320, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
                        .add(new NormalizeOp(new float[]{127.0f}, new float[]{128.0f}))
                        .add(new QuantizeOp(127.0f, 0.0078125f))
                        .add(new CastOp(DataType.UINT8))
                        .build();
        // The four post-processors share one op chain. Only the public *AsTensorBuffer getters
        // apply them; box and label conversion read the raw buffers.
        locationPostProcessor =
                new TensorProcessor.Builder()
                        .add(new DequantizeOp(0.0f, 0.0f))
                        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.0f}))
                        .build();
        categoryPostProcessor =
                new TensorProcessor.Builder()
                        .add(new DequantizeOp(0.0f, 0.0f))
                        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.0f}))
                        .build();
        // Labels come from labelmap.txt embedded in the model's metadata, and a label's position
        // in the list is the index that category values select.
        labelmap = FileUtil.loadLabels(metadataExtractor.getAssociatedFile("labelmap.txt"));
        scorePostProcessor =
                new TensorProcessor.Builder()
                        .add(new DequantizeOp(0.0f, 0.0f))
                        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.0f}))
                        .build();
        numberOfDetectionsPostProcessor =
                new TensorProcessor.Builder()
                        .add(new DequantizeOp(0.0f, 0.0f))
                        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.0f}))
                        .build();
    }

    /**
     * Builds the model with default options.
     */
    public static Model newInstance(Context context) throws IOException {
        return new Model(context, new org.tensorflow.lite.support.model.Model.Options.Builder().build());
    }

    public static Model newInstance(Context context, org.tensorflow.lite.support.model.Model.Options options)
            throws IOException {
        return new Model(context, options);
    }

    /**
     * Records the source size before preprocessing replaces image, because box conversion later
     * needs the dimensions from before the resize.
     */
    public Outputs process(TensorImage image) {
        imageHeight = image.getHeight();
        imageWidth = image.getWidth();
        image = imageProcessor.process(image);
        Outputs outputs = new Outputs(model);
        // The image is the single input at index 0, and the model writes its results in place into
        // the buffers held by Outputs.
        model.run(new Object[]{image.getBuffer()}, outputs.getBuffer());
        return outputs;
    }

    public void close() {
        model.close();
    }

    /**
     * One detection: a box in the source image's pixel coordinates, a label and a score. Within
     * Model, only getDetectionResultList creates it.
     */
    public class DetectionResult {
        private final RectF location;
        private final String category;
        private final float score;

        private DetectionResult(RectF location, String category, float score) {
            this.location = location;
            this.category = category;
            this.score = score;
        }

        public RectF getLocationAsRectF() {
            return location;
        }

        public String getCategoryAsString() {
            return category;
        }

        public float getScoreAsFloat() {
            return score;
        }
    }

    /**
     * Passes the buffer straight to the model with no resize or cast, so it must already match the
     * input tensor's shape and type.
     */
    public Outputs process(TensorBuffer image) {
        Outputs outputs = new Outputs(model);
        model.run(new Object[]{image.getBuffer()}, outputs.getBuffer());
        return outputs;
    }

    public class Outputs {
        private TensorBuffer location;
        private TensorBuffer category;
        private TensorBuffer score;
        private TensorBuffer numberOfDetections;

        /**
         * Each buffer is sized from the output tensor shape at the same index, 0 to 3, and a fresh
         * set is allocated for every run.
         */
        private Outputs(org.tensorflow.lite.support.model.Model model) {
            location = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.FLOAT32);
            category = TensorBuffer.createFixedSize(model.getOutputTensorShape(1), DataType.FLOAT32);
            score = TensorBuffer.createFixedSize(model.getOutputTensorShape(2), DataType.FLOAT32);
            numberOfDetections = TensorBuffer.createFixedSize(model.getOutputTensorShape(3), DataType.FLOAT32);
        }

        private List<RectF> getLocationAsRectFList() {
            // valueIndex {1,0,3,2} reads each box along axis 2 as top, left, bottom, right and
            // reorders it to RectF's left, top, right, bottom. The ratios are then scaled to the
            // 320x320 frame.
            List<RectF> rectFList =
                    BoundingBoxUtil.convert(
                            location,
                            new int[]{1, 0, 3, 2},
                            2,
                            BoundingBoxUtil.Type.BOUNDARIES,
                            BoundingBoxUtil.CoordinateType.RATIO,
                            320,
                            320);
            List<RectF> results = new ArrayList<>();
            // inverseTransform undoes the resize. With a source width of 640, a left ratio of 0.5
            // becomes 160 in the 320 frame and then 320 in the source image.
            for (RectF rectF : rectFList) {
                results.add(imageProcessor.inverseTransform(rectF, imageHeight, imageWidth));
            }
            return results;
        }

        public TensorBuffer getLocationAsTensorBuffer() {
            return locationPostProcessor.process(location);
        }

        private List<String> getCategoryAsStringList() {
            // Offset 0 means a category value of 2.0 selects labelmap entry 2.
            return LabelUtil.mapValueToLabels(category, labelmap, 0);
        }

        public TensorBuffer getCategoryAsTensorBuffer() {
            return categoryPostProcessor.process(category);
        }

        public TensorBuffer getScoreAsTensorBuffer() {
            return scorePostProcessor.process(score);
        }

        public TensorBuffer getNumberOfDetectionsAsTensorBuffer() {
            return numberOfDetectionsPostProcessor.process(numberOfDetections);
        }

        /**
         * Produces one result per box in the location tensor, paired by index with its label and
         * post-processed score. numberOfDetections is not consulted and no score threshold is
         * applied.
         */
        public List<DetectionResult> getDetectionResultList() {
            List<RectF> locationList = getLocationAsRectFList();
            List<String> categoryList = getCategoryAsStringList();
            float[] scoreList = getScoreAsTensorBuffer().getFloatArray();
            List<DetectionResult> results = new ArrayList<>();
            for (int i = 0; i < locationList.size(); i++) {
                results.add(new DetectionResult(locationList.get(i), categoryList.get(i), scoreList[i]));
            }
            return results;
        }

        /**
         * Keys are output tensor indices that match the shape indices used in the constructor, so
         * model.run fills each output into its own buffer.
         */
        private Map<Integer, Object> getBuffer() {
            Map<Integer, Object> outputBuffers = new HashMap<>();
            outputBuffers.put(0, location.getBuffer());
            outputBuffers.put(1, category.getBuffer());
            outputBuffers.put(2, score.getBuffer());
            outputBuffers.put(3, numberOfDetections.getBuffer());
            return outputBuffers;
        }
    }
}
