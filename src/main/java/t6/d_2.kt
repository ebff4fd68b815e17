package t6

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Represents a dispatcher that is based on a [android.os.Handler].
 */
@OptIn(InternalCoroutinesApi::class)
sealed class d_2 : MainCoroutineDispatcher(), Delay
