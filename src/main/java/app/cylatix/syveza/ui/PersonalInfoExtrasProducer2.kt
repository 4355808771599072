/*
 * Supplies ViewModel creation extras: the given producer's result when the producer is non-null,
 * otherwise the activity's default creation extras.
 */
package app.cylatix.syveza.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PersonalInfoExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
