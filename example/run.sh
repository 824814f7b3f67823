#!/usr/bin/env bash
# Runs example/Example.java with one part (001_testlib or 002_testlib) against the stand-in
# questions server, stubs/QuestionsServer.java, serving stubs/questions.json on a free port.
set -euo pipefail
part=${1:?usage: example/run.sh 001_testlib|002_testlib}
cd "$(dirname "$0")/.."
mvn -B -q -pl "$part" compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
port=8000
while (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do port=$((port + 1)); done
java stubs/QuestionsServer.java "$port" stubs/questions.json &
stub=$!
trap 'kill $stub' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do kill -0 "$stub"; sleep 0.2; done
java -cp "$part/target/classes:$(cat "$part/target/classpath.txt")" \
    -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" example/Example.java
