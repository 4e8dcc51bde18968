package com.drararex.AIX.model.entity
