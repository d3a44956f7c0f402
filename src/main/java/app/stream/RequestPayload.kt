package app.stream

import org.json.JSONObject

/** The JSON body of an agent request. */
class RequestPayload(val json: JSONObject)
