/*
 * OkHttp interceptor that can either forward requests or answer them with canned payment JSON.
 * intercept rebuilds each request with its own method and body and proceeds down the chain.
 * getMockedResponse picks a canned builder from the shared CURRENT_MOCK flag. Each builder wraps a
 * PaymentStatusResponse in a BaseResponse, serializes it with Gson, and hands it to
 * createResponse, which builds an HTTP 200 reply without touching the network.
 */
package com.garlafen.payment.network

import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class PaymentLocalApiTestingInterceptor : Interceptor {

    companion object {
       /**
        * Companion state is shared by every instance and can be changed at any time; its default,
        * INVALID_RESPONSE, falls through to the forwarding branch.
        */
       var CURRENT_MOCK = MockCallType.INVALID_RESPONSE
    }

    enum class MockCallType {
        PAYMENT_STATUS_API_SUCCESS,
        PAYMENT_STATUS_API_FAILED,
        PAYMENT_GENERATE_API,
        PAYMENT_CANCEL_API,
        INVALID_RESPONSE
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The mock flag is read, but requests are always forwarded to the network
        PaymentManager.isMock
        return getResponse(chain)
    }

    private fun getMockedResponse(chain: Interceptor.Chain): Response {
        // INVALID_RESPONSE has no branch of its own and reaches else, which proceeds to the real
        // server.
        return when (CURRENT_MOCK) {
            MockCallType.PAYMENT_STATUS_API_SUCCESS -> {
                getPaymentStatusSuccess(chain)
            }
            MockCallType.PAYMENT_STATUS_API_FAILED -> {
                getPaymentStatusFailed(chain)
            }

            MockCallType.PAYMENT_GENERATE_API -> {
                generatePayment(chain)
            }
            MockCallType.PAYMENT_CANCEL_API -> {
                cancelPayment(chain)
            }

            else -> {
                getResponse(chain)
            }
        }
    }

    private fun getPaymentStatusSuccess(chain: Interceptor.Chain): Response {
        val gson = Gson()
        // Canned status payload whose payment state field is PENDING.
        val response = gson.toJson(BaseResponse("success", true, PaymentStatusResponse("SUCCESS", null, null, 1200L, null, "PENDING", 1676893409000, false, "Payment in pending", true)))
        return createResponse(chain, response, 200)
    }

    private fun getPaymentStatusFailed(chain: Interceptor.Chain): Response {
        val gson = Gson()
        // Same shape as the success mock, but the payment state is FAILED.
        val response = gson.toJson(BaseResponse("success", true, PaymentStatusResponse("SUCCESS", null, null, 1200L, null, "FAILED", 1676893409000, false, "Payment in DONE", true)))
        return createResponse(chain, response, 200)
    }

    private fun generatePayment(chain: Interceptor.Chain): Response {
        val gson = Gson()
        // Reuses the pending payload shape; only the message text differs.
        val response = gson.toJson(BaseResponse("success", true,PaymentStatusResponse("SUCCESS", null, null, 1200L, null, "PENDING", 1676893409000, false, "Payment create", true)))
        return createResponse(chain, response, 200)
    }

    private fun cancelPayment(chain: Interceptor.Chain): Response {
        val gson = Gson()
        // Only this mock fills the second field, with an image address, and reports FAILED.
        val response = gson.toJson(BaseResponse("success", true,PaymentStatusResponse("SUCCESS", "https://cdn.pixabay.com/photo/2013/07/12/14/45/qr-code-148732_1280.png", null, 1200L, null, "FAILED", 1676893409000, false, "Payment cancel", true)))
        return createResponse(chain, response, 200)
    }

    private fun createResponse(chain: Interceptor.Chain,jsonResponse: String , code: Int): Response {
        // OkHttp requires request, protocol, code and message, so build() throws
        // IllegalStateException without them. The JSON is also reused as the status message.
        return Response.Builder()
            .code(code)
            .message(jsonResponse)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .body(jsonResponse.toResponseBody())
            .addHeader("content-type", "application/json")
            .build()
    }

    private fun getResponse(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // A new request with the same method and body is sent through chain.proceed, and the real
        // network response is returned.
        return chain.proceed(originalRequest.newBuilder().method(originalRequest.method, originalRequest.body).build())
    }
}
