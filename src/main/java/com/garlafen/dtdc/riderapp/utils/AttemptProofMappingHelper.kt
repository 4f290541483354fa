/*
 * Turns captured proof media into the request model for attempt-proof mapping, and turns the
 * mapping response into POD transaction rows through DBHelper. constructAttemptProofMappingObject
 * splits the clicked items into image and video UriSource lists and pairs each list with the same
 * reference-number set. createS3TransactionsForMultiplePod walks the image responses, then the
 * video responses. From them it collects either zipped signed-URL/path pairs or ready path-to-URL
 * mappings. It then inserts one row per collected item, each tagged S3_POD_IMAGE with the given
 * reference number.
 */
package com.garlafen.dtdc.riderapp.utils

import android.net.Uri
import android.util.Log
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.AttemptProofMapping
import com.garlafen.dtdc.riderapp.models.AttemptProofMappingResponse
import com.garlafen.dtdc.riderapp.models.UriSource
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

object AttemptProofMappingHelper {
    private const val TAG = "AttemptProofMappingHelper"

    /**
     * Builds a request with exactly one image entry and one video entry, both sharing the same
     * reference-number set. An entry keeps an empty pathList when no media of its kind was
     * clicked.
     */
    @JvmStatic
    fun constructAttemptProofMappingObject(
        clickedMedia: ArrayList<ClickedImagesModal>,
        referenceList: List<String>
    ): AttemptProofMapping {
        // Copying into a set drops duplicate reference numbers, so [A, B, A] becomes {A, B}.
        val referenceNumbers = mutableSetOf<String>()
        referenceNumbers.addAll(referenceList)
        val pocImagesList =
            ArrayList<UriSource>()
        val pocVideosList =
            ArrayList<UriSource>()
        pocImagesList.addAll(
            clickedMedia.filter { !it.isVideo }
                .map {
                    UriSource(
                        path = it.imagePath.toString(),
                        source = it.source
                    )
                })
        pocVideosList.addAll(
            clickedMedia.filter { it.isVideo }
                .map {
                    UriSource(
                        path = it.videoFilePath.toString(),
                        source = it.source
                    )
                })
        return AttemptProofMapping(
            pocImageUrls = mutableListOf(
                AttemptProofMapping.PocImageUrl(
                    referenceNumberList = referenceNumbers,
                    pathList = pocImagesList
                )
            ),
            pocVideoUrls = mutableListOf(
                AttemptProofMapping.PocVideoUrl(
                    referenceNumberList = referenceNumbers,
                    pathList = pocVideosList
                )
            )
        )
    }

    /**
     * Either map may be null, and a null map adds nothing. The map keys are never read; only the
     * response lists under them are used.
     */
    @JvmStatic
    fun createS3TransactionsForMultiplePod(
        imageProofMappingResponse: Map<String, ArrayList<AttemptProofMappingResponse>>?,
        videoProofMappingResponse: Map<String, ArrayList<AttemptProofMappingResponse>>?,
        dbHelper: DBHelper,
        referenceNumber: String
    ) {
        // uriSet and signedUrlSet are filled side by side from zipped responses, and s3MappingsSet
        // collects ready-made mappings. Because these are sets, an entry repeated across image and
        // video responses is stored once.
        val uriSet = mutableSetOf<Uri>()
        val signedUrlSet = mutableSetOf<String>()
        val s3MappingsSet = mutableSetOf<UriSource>()

        Log.d(TAG, "createS3TransactionsForMultiplePod:  Uploading Data")
        imageProofMappingResponse?.values?.forEach { responseList ->
            responseList.forEach { response ->
                if ((!response.pathList.isNullOrEmpty() || !response.pathListMapping.isNullOrEmpty()) && !response.signedUrlList.isNullOrEmpty() && !response.pathList.isNullOrEmpty()) {
                    // zip stops at the shorter list, so 3 signed URLs with 2 paths yield only the
                    // first 2 pairs.
                    val zipped = response.signedUrlList.zip(response.pathList!!)
                    zipped.forEach { (signedUrl, path) ->
                        val uri = Uri.parse(path)
                        if (uriSet.add(uri)) signedUrlSet.add(signedUrl)
                    }
                } else if (!response.pathListMapping.isNullOrEmpty()) {
                    // This branch runs only when the zipped branch did not, that is, when signed
                    // URLs or pathList are missing but pathListMapping has items.
                    response.pathListMapping.forEach { mapping ->
                        val path = Uri.parse(mapping.path)
                        val url = mapping.url
                        // Only mappings with a non-null url are kept. The UriSource itself is
                        // stored, so its raw path string, not the parsed Uri, reaches the
                        // database.
                        if (path != null && url != null) {
                            s3MappingsSet.add(mapping)
                        }
                    }
                }
            }
        }.also {
            // Video responses follow the same rules and feed the same three sets, so a path
            // already seen among the images is not added again here.
            videoProofMappingResponse?.values?.forEach { responseList ->
                responseList.forEach { response ->
                    if ((!response.pathList.isNullOrEmpty() || !response.pathListMapping.isNullOrEmpty()) && !response.signedUrlList.isNullOrEmpty() && !response.pathList.isNullOrEmpty()) {
                        val zipped = response.signedUrlList.zip(response.pathList!!)
                        zipped.forEach { (signedUrl, path) ->
                            val uri = Uri.parse(path)
                            if (uriSet.add(uri)) signedUrlSet.add(signedUrl)
                        }
                    } else if (!response.pathListMapping.isNullOrEmpty()) {
                        response.pathListMapping.forEach { mapping ->
                            val path = Uri.parse(mapping.path)
                            val url = mapping.url
                            if (path != null && url != null) {
                                s3MappingsSet.add(mapping)
                            }
                        }
                    }
                }
            }
        }

        // Ready mappings are inserted first with their raw path and URL, and the zipped pairs
        // follow.
        s3MappingsSet.toList().forEach {
            dbHelper.insertPODTransaction(
                it.path, it.url, "S3_POD_IMAGE", referenceNumber
            )
        }
        // Pairs URIs and URLs by insertion order (mutableSetOf is a LinkedHashSet). A URL is kept
        // only with a URI not seen before, so each URI meets its own (first) URL. it.first.path
        // stores the URI's path component without its scheme.
        uriSet.toList().zip(signedUrlSet.toList()).forEach {
            dbHelper.insertPODTransaction(
                it.first.path, it.second, "S3_POD_IMAGE", referenceNumber
            )
        }
    }
}
