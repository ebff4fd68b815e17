package app.network

class SearchParams(query: String? = null, limit: Int? = null) {
	@JvmField
	var criteria: Criteria = Criteria().apply {
		this.query = query
		this.limit = limit
	}
	
	class Criteria {
		@JvmField
		var query: String? = null
		
		var limit: Int? = null
		
		/**
		 * Null when limit is null, and 20 gives "20".
		 */
		val limitText: String?
			get() = limit?.toString()
	}
}
