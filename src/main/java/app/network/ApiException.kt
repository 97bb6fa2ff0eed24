package app.network

/** A failed API call: the server's message and the HTTP status (0 when no response came). */
class ApiException(message: String, val status: Int) : Exception(message)
