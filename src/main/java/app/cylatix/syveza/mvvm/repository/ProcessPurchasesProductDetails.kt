/*
 * Builds the caller's params and queries the billing client for product details on the IO
 * dispatcher, returning the library's result.
 */
package app.cylatix.syveza.mvvm.repository

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GooglePayRepository.queryProductDetailsResult(params: QueryProductDetailsParams.Builder) =
        withContext(Dispatchers.IO){
            billingClient.queryProductDetails(params.build())
        }
