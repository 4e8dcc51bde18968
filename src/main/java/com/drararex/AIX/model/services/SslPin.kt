/*
 * Picks certificate pin values and a host pattern by the environment name read from
 * AAIAppHelper.environmentName. Both are getters, so each read checks the name again and returns a
 * fresh value.
 */
package com.drararex.AIX.model.services

import com.drararex.AIX.model.entity.AAIAppHelper

object SslPin {

    /**
     * Each entry is "sha256/" followed by a base64 hash. qa and dev share one value, pre-prod and
     * prod list several, and any name not matched falls to the single else value.
     */
    val pins : Array<String>

        get() = when(AAIAppHelper.environmentName){

            "qa" -> arrayOf("sha256/CREDf9SCWTWG/1u0S5QPlh4A+/HLHTbzl0MwIQwGm+Q=")

            "dev" -> arrayOf("sha256/CREDf9SCWTWG/1u0S5QPlh4A+/HLHTbzl0MwIQwGm+Q=")


            "pre-prod" -> arrayOf("sha256/yRkdLX/0pRBaP7A2PwjM6GfTDAOsMH2qW89bt5+aB8o=",
                "sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=",
                "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=",
                "sha256/nPjuQCyMYHvof7wz0qD5MGGse6uRsKehaHxhrlWCH1E=",
                "sha256/n5dIU+KFaI00Y/prmvaZhqXOquF72TlPANCLxCA9HE8=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")

            "prod" -> arrayOf("sha256/fNfYhp7CE8WvsViy2j+so3RlQecFzsgdEJl1hI33DZg=",
                "sha256/2zsrsOLIy/GXc6zJpgFArgrvGqL7DzIH1rH454OUH5g=",
                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
                "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
                "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=",
                "sha256/QspqnQ0xjMcy0Vx8OIwIMfKjMsp5+LJunsqKkkKmfVU=",
                "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")


            else -> arrayOf("sha256/lq7V3Bc4MB35PxqNIhB9NIib6rdKIwLwbXbEr19ohFI=")
        }

    /**
     * Every branch, else included, yields the same wildcard pattern, so the environment name does
     * not change the result.
     */
    val pattern : String

        get() = when(AAIAppHelper.environmentName){

            "qa" -> "*.airline.example"
            "dev" -> "*.airline.example"
            "pre-prod" -> "*.airline.example"
            "prod" -> "*.airline.example"

            else -> "*.airline.example"
        }

}
