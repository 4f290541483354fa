/*
 * Lets callers run the task OTP check by invoking the use case like a function.
 */
package com.garlafen.dtdc.riderapp.features.contactlessotp.usecase

import com.garlafen.dtdc.riderapp.features.contactlessotp.repo.OtpRepository
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse
import retrofit2.Response

class ValidateTaskOtpUseCase(private val otpRepository: OtpRepository) {

  /**
   * Marking this suspend moves no work off the caller's thread, because validateTaskOtp is not a
   * suspending function.
   */
  suspend operator fun invoke(
    request: ValidateTaskOtpRequest
  ): Response<ValidateTaskOtpResponse> {
    return otpRepository.validateTaskOtp(request)
  }
}
