package com.pelnorix.v2.sdk.server.model.response.elm

// No code in the tree reads its fields
class ElmMasksResponse
