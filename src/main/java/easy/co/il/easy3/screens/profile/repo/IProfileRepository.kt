/*
 * Declares three suspending calls, each taking a query map of request parameters plus its own
 * arguments. ProfileRepository implements them by passing everything straight to the network
 * service.
 */
package easy.co.il.easy3.screens.profile.repo

import easy.co.il.easy3.screens.profile.model.ProfileModel

/**
 * The profile's server calls; ProfileViewModel receives it through Koin injection.
 */
interface IProfileRepository {

    /**
     * The five flags go through unchanged to the service request.
     */
    suspend fun getUserProfile(queryMap: Map<String, String>, publicUID: String?, getFamiliar: Boolean, getPics: Boolean,
                               getEdits: Boolean, getReviews: Boolean, getLists: Boolean): ProfileModel.Profile

    suspend fun getBizQuestions(queryMap: Map<String, String>, bizId: String): ProfileModel.BizQuestions

    suspend fun sendFamiliarBiz(queryMap: Map<String, String>, bizId: String, isFamiliar: Boolean)
}
