/*
 * Sealed result type for scans; toString gives "Kind: value" text, which the analyser both logs
 * and compares when debouncing.
 */
package io.garlafen.scanninglib

sealed class ScanResult {
    class Success(val result: String): ScanResult()
    class Failure(val reason: String): ScanResult()
    class Processing(val isProcessing: Boolean): ScanResult()

    override fun toString(): String {
        return when (this) {
            is Failure -> "Failure: ${this.reason}"
            is Success -> "Success: ${this.result}"
            is Processing -> "Processing: ${this.isProcessing}"
        }
    }
}
