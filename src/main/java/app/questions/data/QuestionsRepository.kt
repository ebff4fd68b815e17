/*
 * Sends one answer about a business to the server through EasyApi.
 */
package app.questions.data

import android.content.Context
import app.network.RetrofitFactory
import app.ui.AppTools
import easy.co.il.easy3.network.EasyApi

/**
 * Sends a user's answer to a question about a business.
 */
class QuestionsRepository {
    private val api: EasyApi = RetrofitFactory.createService()

    suspend fun saveAnswer(c: Context, questionId: String, bizId: String, dataName: String, currentData: String, userData: String,
                           questionNumber: Int, questionsTotal: Int) =
        api.getQuestions(AppTools.getGeneralParamsMap(c).apply {
            put("questionid", questionId)
            put("bizid", bizId)
            put("dataname", dataName)
            put("currentdata", currentData)
            put("userdata", userData)
            put("questionnumber", questionNumber.toString())
            put("questionstotal", questionsTotal.toString())
        })
}
