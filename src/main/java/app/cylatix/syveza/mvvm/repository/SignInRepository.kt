/*
 * Wraps SignInApi's four calls in request, so each returns an error response rather than throwing;
 * the return types are those SignInApi declares.
 */
package app.cylatix.syveza.mvvm.repository

import api.SignInApi

/**
 * The daily check-ins: the VIP one (checkIn/vip) and the one for users who have paid
 * (payUser/checkIn).
 */
class SignInRepository : RetrofitRepository() {

    /**
     * Created on first use and shared by all four calls.
     */
    private val mSignInService by lazy { createService(SignInApi::class.java) }

    suspend fun getSignInConfig() = request { mSignInService.getSignInConfig() }

    suspend fun signInVip() = request { mSignInService.signInVip() }

    suspend fun getDailyRewards() = request { mSignInService.getDailyRewards() }

    suspend fun signIn() = request { mSignInService.signIn() }
}
