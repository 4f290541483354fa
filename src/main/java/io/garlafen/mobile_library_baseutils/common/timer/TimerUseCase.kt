package io.garlafen.mobile_library_baseutils.common.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A countdown in whole seconds that its observers follow through timerStateFlow, one state per
 * second down to 0.
 */
class TimerUseCase {

    private val _timerStateFlow = MutableStateFlow(TimerState())
    val timerStateFlow: StateFlow<TimerState> = _timerStateFlow.asStateFlow()

    private var timerJob: Job? = null

    /**
     * (Re)starts the countdown from totalSeconds in the given scope; a countdown already running
     * is stopped first. A count of 0 or less reports the time as run out at once.
     */
    fun toggleTime(totalSeconds: Int, scope: CoroutineScope) {
        timerJob?.cancel()
        timerJob = scope.launch {
            var secondsRemaining = totalSeconds.coerceAtLeast(0)
            _timerStateFlow.value = TimerState(secondsRemaining)
            while (secondsRemaining > 0) {
                delay(1000)
                secondsRemaining--
                _timerStateFlow.value = TimerState(secondsRemaining)
            }
        }
    }
}
