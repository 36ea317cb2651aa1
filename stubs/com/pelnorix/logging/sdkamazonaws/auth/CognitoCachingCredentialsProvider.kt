// Stands in for the relocated AWS Android SDK's CognitoCachingCredentialsProvider (no Cognito here: it only carries its arguments)
package com.pelnorix.logging.sdkamazonaws.auth

import android.content.Context
import com.pelnorix.logging.sdkamazonaws.regions.Regions

class CognitoCachingCredentialsProvider(val context: Context, val identityPoolId: String, val region: Regions)
