package com.garlafen.dtdc.riderapp.features.reattempt.local

/**
 * The reattempt row under the name GarlafenDatabase lists it by: the entity that ReAttemptDao
 * reads and writes (table ReAttemptEntity, see ReAttemptDao_Impl).
 */
typealias ReAttemptConsignment = ReAttemptEntity
