/*
 * Implements IProfileRepository by forwarding each call, with its arguments unchanged, to a
 * service built by ApiClient.buildService. It adds no caching, mapping or error handling, so any
 * exception thrown by the service reaches the caller as it is.
 */
package easy.co.il.easy3.screens.profile.repo

import easy.co.il.easy3.network.ApiClient

class ProfileRepository : IProfileRepository {

    /**
     * Built once, when the repository is constructed, and used by all three calls.
     */
    private val apiService = ApiClient.buildService()

    override suspend fun getUserProfile(queryMap: Map<String, String>, publicUID: String?, getFamiliar: Boolean, getPics: Boolean,
                                        getEdits: Boolean, getReviews: Boolean, getLists: Boolean) =
        apiService.getUserProfile(queryMap, publicUID, getFamiliar, getPics, getEdits, getReviews, getLists)

    /**
     * The interface's getBizQuestions maps to the service's getQuestions.
     */
    override suspend fun getBizQuestions(queryMap: Map<String, String>, bizId: String) = apiService.getQuestions(queryMap, bizId)

    override suspend fun sendFamiliarBiz(queryMap: Map<String, String>, bizId: String, isFamiliar: Boolean) =
        apiService.sendFamiliarBiz(queryMap, bizId, isFamiliar)
}
