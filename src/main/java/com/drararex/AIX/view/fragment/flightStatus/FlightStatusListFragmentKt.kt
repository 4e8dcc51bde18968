package com.drararex.AIX.view.fragment.flightStatus
