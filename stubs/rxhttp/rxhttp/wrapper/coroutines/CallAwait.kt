// Stand-in for RxHttp (not served): the coroutine call type, named by the app's extensions only.
package rxhttp.wrapper.coroutines

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

/**
 * No await() here, unlike RxHttp's CallAwait.
 */
class CallAwait<T>(val callFactory: CallFactory, val parser: Parser<T>)

class CallFlow<T>(val callFactory: CallFactory, val parser: Parser<T>)
