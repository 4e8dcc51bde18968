package com.drararex.AIX.view.fragment.offers
