package app.network

import com.google.gson.annotations.SerializedName

/**
 * The server's error body ({"error":{"code","description"}}) under the names the search, profile,
 * sign-in and order-table code reads.
 */
class SearchParams(query: String? = null, limit: Int? = null) {
	@JvmField
	@field:SerializedName("error")
	var criteria: Criteria = Criteria().apply {
		this.query = query
		this.limit = limit
	}
	
	class Criteria {
		@JvmField
		@field:SerializedName("description")
		var query: String? = null
		
		@field:SerializedName("code")
		var limit: Int? = null
		
		/**
		 * Null when limit is null, and 20 gives "20".
		 */
		val limitText: String?
			get() = limit?.toString()
	}
}
