/*
 * Holds one instance of each remote API interface, all created when a NetworkService is
 * constructed. The main API is built by NetworkServiceBuilder without an explicit base URL, and
 * the CMS API is built by NetworkServiceBuilder with AAIAppHelper.cmsBaseUrl. The SSO, TCP and
 * smart-alerts APIs come from SSOBuilder with their own AAIAppHelper base URLs. Those URLs are
 * read only at construction, so later changes to AAIAppHelper leave an existing instance
 * unchanged.
 */
package com.drararex.AIX.model.utility

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.remote.networking.AAICmsNetworkService
import com.drararex.AIX.model.remote.networking.AAINetworkService
import com.drararex.AIX.model.remote.networking.AAISsoNetworkService
import com.drararex.AIX.model.remote.networking.AAITcpNetworkService
import com.drararex.AIX.model.remote.networking.SSOBuilder
import com.drararex.AIX.model.remote.networking.SmartAlertsNetworkService
import com.drararex.AIX.networking.NetworkServiceBuilder

class NetworkService {

    var apiService: AAINetworkService =
        NetworkServiceBuilder.buildService(AAINetworkService::class.java)

     var cmsService: AAICmsNetworkService =
         NetworkServiceBuilder.buildService(AAICmsNetworkService::class.java, AAIAppHelper.cmsBaseUrl)

     var ssoService: AAISsoNetworkService =
        SSOBuilder.buildService(AAISsoNetworkService::class.java,
            AAIAppHelper.ssoBaseUrl
        )

       /**
        * The TCP service is built by SSOBuilder rather than NetworkServiceBuilder, and like every
        * field here it is a var that can be swapped after construction.
        */
       var tcpService: AAITcpNetworkService =SSOBuilder.buildService(
           AAITcpNetworkService::class.java,
           AAIAppHelper.tcpBaseUrl)

    var smartAlertsService:SmartAlertsNetworkService = SSOBuilder.buildService(SmartAlertsNetworkService::class.java,
    AAIAppHelper.smartAlertsBaseUrl)
}
